package com.renvirix.data.events

class ReloadConversationListEvent
