package app.config;

import events.EventScope;

public final class AppHolder {

    /**
     * Single shared instance created when the class loads.
     */
    public static final AppHolder instance = new AppHolder();

    /**
     * Mutable static with no synchronization; whoever assigns it last wins.
     */
    public static EventScope client;
}
