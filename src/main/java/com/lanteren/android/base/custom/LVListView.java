/*
 * ListView subclass with no added behavior, offering only the XML inflation constructor.
 */
package com.lanteren.android.base.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class LVListView extends ListView {

    public LVListView(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

}
