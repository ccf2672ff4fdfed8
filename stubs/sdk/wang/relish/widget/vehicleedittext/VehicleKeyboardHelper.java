// Stand-in for wang.relish.widget.vehicleedittext (the plate-number keyboard); a plain stand-in,
// not the library: it keeps the system keyboard and only upper-cases what is typed.
package wang.relish.widget.vehicleedittext;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Prepares an EditText for licence-plate input: letters typed are turned to upper case, as plates
 * are written.
 */
public class VehicleKeyboardHelper {

    public static void bind(EditText editText) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter.AllCaps();
        editText.setFilters(filters);
    }
}
