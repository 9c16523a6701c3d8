/*
 * Empty package-private class with no fields or methods.
 */
package it.ixlerex.adapter;

class EmptyHolder {
}
