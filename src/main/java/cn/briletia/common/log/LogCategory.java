package cn.briletia.common.log;

/**
 * Tags passed as the object of Logger calls; printed by name.
 */
public enum LogCategory {
    /**
     * Printed by name, so renaming a constant changes the log text.
     */
    IO, THREAD, LOCATION, REQUEST, RESPONSE
}
