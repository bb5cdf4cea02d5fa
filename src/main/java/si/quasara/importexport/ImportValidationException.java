/*
 * Checked exception that signals an import failed validation, carrying only a message.
 */
package si.quasara.importexport;

public class ImportValidationException extends Exception {

    public ImportValidationException(String message) {
        super(message);
    }
}
