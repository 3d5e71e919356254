/*
 * An empty final class with no members.
 */
package com.belvazo.novels.push;

public final class PushStub {
}
