/*
 * Declares an empty public class with no fields or methods.
 */
package pe.talrolor.womanhairstylephotoeditor;

public class PhotoEditor {
}
