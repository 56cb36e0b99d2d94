/*
 * Declares the string key that identifies each data object.
 */
package ru.velnoren.api.data.interfaze;

public interface Keyable {

    String getKey();

}
