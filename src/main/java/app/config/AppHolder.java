/*
 * Holds one shared instance and a mutable static Koin field, null until assigned.
 */
package app.config;

import org.koin.core.Koin;

public final class AppHolder {

    public static final AppHolder instance = new AppHolder();

    public static Koin client;
}
