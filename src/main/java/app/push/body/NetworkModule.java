/*
 * Declares an empty final class with no fields or methods.
 */
package app.push.body;

public final class NetworkModule {}
