/*
 * Group key under which WorldContext looks up the log4j configuration file option.
 */
package app.layers;

enum LoggingOption
{
    LOG;
}
