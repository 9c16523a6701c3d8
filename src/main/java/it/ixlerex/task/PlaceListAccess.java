/*
 * Declares an empty package-private class that holds no fields or methods.
 */
package it.ixlerex.task;

class PlaceListAccess {
}
