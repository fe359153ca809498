package com.app.grammarhebrew;

import android.app.Application;
import android.content.Context;

//Holds global application state
public class Grammar extends Application
{
    /**
     * Application subclass. Nothing in this class assigns this field.
     */
    public Context context;
}
