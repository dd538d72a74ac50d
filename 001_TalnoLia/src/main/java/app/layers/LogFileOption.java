/*
 * Key for the log4j configuration file path that WorldContext reads under LoggingOption.LOG.
 */
package app.layers;

enum LogFileOption
{
    LOG_FILE;
}
