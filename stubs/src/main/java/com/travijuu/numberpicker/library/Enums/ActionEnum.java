// Stand-in for com.travijuu.numberpicker.library.Enums.ActionEnum (numberpicker library, not on Maven Central).
package com.travijuu.numberpicker.library.Enums;

public enum ActionEnum {
    INCREMENT, DECREMENT
}
