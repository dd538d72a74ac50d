/*
 * Error kinds sent inside ErrorWrapper. IoBuffer.putEnum writes each one as its ordinal byte, so
 * the order of the constants is the wire code.
 */
package aldeDor;

public enum ErrorEnums {
	WorkerNotFound, InvalidQuery, ErrorWhileReadData;
}
