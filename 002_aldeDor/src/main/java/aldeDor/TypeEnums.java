/*
 * Two type constants, UNKNOW then SHORT, with no fields or behaviour.
 */
package aldeDor;

public enum TypeEnums {
	UNKNOW, SHORT;
}
