/*
 * Declares the BottomNavigationTab enum, whose body lists no constants.
 */
package com.renvirix.presentation.model.main

enum class BottomNavigationTab
