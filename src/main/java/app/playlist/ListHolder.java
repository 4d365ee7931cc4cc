/*
 * Holds a raw ArrayList that starts null and must be assigned before use.
 */
package app.playlist;

import java.util.ArrayList;

public class ListHolder {
    public ArrayList items = null;
}
