/*
 * Declares an empty final class with no fields or methods.
 */
package app.push.service;

public final class PushModule {}
