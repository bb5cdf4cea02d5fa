/*
 * Exports GoogleContact items to a sheet titled "Google Contacts". Each item becomes a Row through
 * an ExcelGoogleContactConverter built with the locale given at construction. The header has nine
 * columns: three name parts, then three phone type/value pairs.
 */
package si.quasara.importexport.excel;

import java.util.Locale;

import si.quasara.importexport.excel.converters.ExcelGoogleContactConverter;
import si.quasara.importexport.excel.data.GoogleContact;

public class GoogleContactsExporter extends AbstractExporter<GoogleContact> {

    private Locale locale;

    public GoogleContactsExporter(Locale locale) {
        this.locale = locale;
    }

    @Override
    protected String getSheetTitle() {
        return "Google Contacts";
    }

    @Override
    protected Row convertToRow(GoogleContact item) {
        // A fresh converter is built for every item, each carrying the same locale.
        return new ExcelGoogleContactConverter(locale).toRow(item);
    }

    @Override
    protected void addHeaderRow(ExcelExporter ee) {
        ee.addRow();
        ee.addColumn("Name");
        ee.addColumn("Given Name");
        ee.addColumn("Family Name");
        ee.addColumn("Phone 1 - Type");
        ee.addColumn("Phone 1 - Value");
        ee.addColumn("Phone 2 - Type");
        ee.addColumn("Phone 2 - Value");
        ee.addColumn("Phone 3 - Type");
        ee.addColumn("Phone 3 - Value");
    }
}
