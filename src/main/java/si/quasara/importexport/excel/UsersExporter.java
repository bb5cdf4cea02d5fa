/*
 * Exports User items to a sheet titled "Uporabniki". Each item becomes a Row through a new
 * ExcelUserConverter built with the exporter's locale, under a twelve-column header.
 */
package si.quasara.importexport.excel;

import java.util.Locale;

import si.quasara.importexport.excel.converters.ExcelUserConverter;
import si.quasara.importexport.excel.data.User;

public class UsersExporter extends AbstractExporter<User> {

    private Locale locale;

    public UsersExporter(Locale locale) {
        this.locale = locale;
    }

    @Override
    protected String getSheetTitle() {
        return "Uporabniki";
    }

    @Override
    protected Row convertToRow(User item) {
        return new ExcelUserConverter(locale).toRow(item);
    }

    @Override
    protected void addHeaderRow(ExcelExporter ee) {
        // Labels are placed by call order alone, so the cell order from ExcelUserConverter decides
        // which value sits under each label.
        ee.addRow();
        ee.addColumn("Ime");
        ee.addColumn("Priimek");
        ee.addColumn("Datum rojstva");
        ee.addColumn("EMŠO");
        ee.addColumn("Davčna številka");
        ee.addColumn("Naslov");
        ee.addColumn("Pošta");
        ee.addColumn("Poštna številka");
        ee.addColumn("Nerezident");
        ee.addColumn("Uporabniško ime");
        ee.addColumn("Geslo");
        ee.addColumn("Oznaka na računu");
    }
}
