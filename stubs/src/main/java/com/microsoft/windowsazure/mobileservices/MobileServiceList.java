// Stand-in for com.microsoft.windowsazure.mobileservices.MobileServiceList (Azure Mobile Apps client, not on Maven Central).
package com.microsoft.windowsazure.mobileservices;

import java.util.ArrayList;
import java.util.Collection;

public class MobileServiceList<E> extends ArrayList<E> {

    public MobileServiceList(Collection<E> items) {
        super(items);
    }
}
