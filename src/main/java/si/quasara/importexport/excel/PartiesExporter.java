/*
 * Exports Party items to a sheet titled "Partnerji". Each item is turned into a Row by an
 * ExcelPartyConverter built with the exporter's locale, under a 29-column header of Slovenian
 * labels.
 */
package si.quasara.importexport.excel;

import java.util.Locale;

import si.quasara.importexport.excel.converters.ExcelPartyConverter;
import si.quasara.importexport.excel.data.Party;

public class PartiesExporter extends AbstractExporter<Party> {

    private Locale locale;

    public PartiesExporter(Locale locale) {
        this.locale = locale;
    }

    @Override
    protected String getSheetTitle() {
        return "Partnerji";
    }

    @Override
    protected Row convertToRow(Party item) {
        // Builds a new converter per item, each with the locale stored at construction.
        return new ExcelPartyConverter(locale).toRow(item);
    }

    @Override
    protected void addHeaderRow(ExcelExporter ee) {
        // Opens a new row, then each addColumn call appends one label, so a label's position comes
        // only from call order; cells from ExcelPartyConverter line up with these labels by
        // position.
        ee.addRow();
        ee.addColumn("Šifra");
        ee.addColumn("Naziv");
        ee.addColumn("Naziv 2");
        ee.addColumn("Naslov");
        ee.addColumn("Pošta");
        ee.addColumn("Poštna številka");
        ee.addColumn("Poštna številka in pošta");
        ee.addColumn("Država");
        ee.addColumn("Telefon 1");
        ee.addColumn("Telefon 2");
        ee.addColumn("Faks");
        ee.addColumn("Email 1");
        ee.addColumn("Email 2");
        ee.addColumn("Spletna stran");
        ee.addColumn("Matična številka");
        ee.addColumn("Davčna številka");
        ee.addColumn("ID za DDV");
        ee.addColumn("Bančni račun");
        ee.addColumn("Zavezanec za DDV");
        ee.addColumn("Maksimalen dovoljen dolg");
        ee.addColumn("Rok plačila");
        ee.addColumn("Popust");
        ee.addColumn("Opis stranke");
        ee.addColumn("Branža");
        ee.addColumn("Odgovorna oseba");
        ee.addColumn("Funkcija odgovorne osebe");
        ee.addColumn("Program v uporabi");
        ee.addColumn("Kupec");
        ee.addColumn("Dobavitelj");
    }
}
