/*
 * Callbacks for a plain update and for a coded event carrying a value.
 */
package it.ixlerex;

public interface Listener {

	public void onUpdate();

	public void onEvent(int code, Object value);
}
