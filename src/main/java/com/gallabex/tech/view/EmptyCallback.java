/*
 * Marker interface that declares no methods.
 */
package com.gallabex.tech.view;

public interface EmptyCallback {}
