/*
 * Declares an empty final class with no fields or methods.
 */
package com.gallabex.tech;

public final class Placeholder {
}
