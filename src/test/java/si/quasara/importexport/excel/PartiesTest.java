/*
 * Checks PartiesExporter's sheet layout and how the party importer resolves names, tax numbers,
 * addresses and countries. The export test fills one party and reads selected columns of the
 * Partnerji sheet. The import tests feed sheets with Slovenian headers to TestSheets.Parties and
 * check the values chosen when columns are missing, joined or split.
 */
package si.quasara.importexport.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static si.quasara.importexport.excel.TestSheets.xls;

import java.util.Collections;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.junit.jupiter.api.Test;

import si.quasara.importexport.excel.data.Country;
import si.quasara.importexport.excel.data.Discount;
import si.quasara.importexport.excel.data.GeographicAddress;
import si.quasara.importexport.excel.data.Money;
import si.quasara.importexport.excel.data.Party;

class PartiesTest {

    @Test
    void exportWritesTwentyNineColumnsFromTheConverter() throws Exception {
        Party party = new Party("Acme d.o.o.");
        party.setCode("P1");
        party.setGeographicAddress(new GeographicAddress("Glavna 1", "", "1000", "Ljubljana", "", Country.AUSTRIA));
        party.setTaxNumber("12 345 678");
        party.setVatId("SI 12345678");
        party.setTaxablePerson(true);
        party.setMaxAllowedDebt(new Money("500.00"));
        party.setPaymentDueDays(30);
        party.setMaxDiscount(new Discount(10));
        party.setSupplier(true);
        HSSFSheet sheet = TestSheets.exportedSheet(new PartiesExporter(TestSheets.SL), Collections.singletonList(party));

        assertEquals("Partnerji", sheet.getSheetName());
        // The header and the data row both have 29 cells.
        assertEquals(29, sheet.getRow(0).getLastCellNum());
        HSSFRow row = sheet.getRow(1);
        assertEquals(29, row.getLastCellNum());
        assertEquals("P1", row.getCell(0).getStringCellValue());
        assertEquals("Acme d.o.o.", row.getCell(1).getStringCellValue());
        assertEquals("Glavna 1", row.getCell(3).getStringCellValue());
        assertEquals("Ljubljana", row.getCell(4).getStringCellValue());
        assertEquals("1000", row.getCell(5).getStringCellValue());
        // The country is written as its constant name.
        assertEquals("AUSTRIA", row.getCell(7).getStringCellValue());
        // Spaces are taken out of both numbers on export: "12 345 678" becomes 12345678 and "SI
        // 12345678" becomes SI12345678.
        assertEquals("12345678", row.getCell(15).getStringCellValue());
        assertEquals("SI12345678", row.getCell(16).getStringCellValue());
        assertTrue(row.getCell(18).getBooleanCellValue());
        // The amount 500.00, the 30 days and the 10 percent discount are all written as plain
        // numbers.
        assertEquals(500, row.getCell(19).getNumericCellValue());
        assertEquals(30, row.getCell(20).getNumericCellValue());
        assertEquals(10, row.getCell(21).getNumericCellValue());
        // Index 27 is the customer flag, left false here, and index 28 is the supplier flag.
        // FileExportTest shows the same pair with the values reversed.
        assertFalse(row.getCell(27).getBooleanCellValue());
        assertTrue(row.getCell(28).getBooleanCellValue());
    }

    @Test
    void importJoinsNamesPrefersTheVatIdAndSplitsZipCodeAndCity() throws Exception {
        // Acme: its two name parts are trimmed and joined with a space, and the VAT ID is
        // preferred over the tax number. The combined " 1000  Ljubljana" is split into zip and
        // city, and a blank country means SLOVENIA. Beta has no VAT ID, separate city and zip, and
        // a lowercase country name. Gama has no street, and Delta has a city without digits and an
        // unknown country.
        List<Party> parties = new TestSheets.Parties().convertRows(xls(
                new Object[]{"Naziv", "Naziv 2", "Davčna številka", "ID za DDV", "Naslov", "Pošta",
                        "Poštna številka", "Poštna številka in pošta", "Država", "Kupec", "Rok plačila", "Popust"},
                new Object[]{"Acme ", "d.o.o.", "123", "SI 456", "Glavna 1", "", "", " 1000  Ljubljana", "",
                        null, 30, 10},
                new Object[]{"Beta", "", "789", "", "Cesta 2", "Graz", "8010", "", "austria", "da"},
                new Object[]{"Gama", null, "111", "", "", "Maribor", "2000", "", "", "ne"},
                new Object[]{"Delta", null, "222", "", "Pot 3", "", "", "Koper", "Atlantida", "ne"}));

        Party acme = parties.get(0);
        // "Acme " and "d.o.o." become "Acme d.o.o.", and "SI 456" wins over 123 with its space
        // removed.
        assertEquals("Acme d.o.o.", acme.getName());
        assertEquals("SI456", acme.getTaxNumber());
        assertEquals("1000", acme.getGeographicAddress().getZipCode());
        assertEquals("Ljubljana", acme.getGeographicAddress().getCity());
        assertEquals(Country.SLOVENIA, acme.getGeographicAddress().getCountry());
        // A null Kupec cell reads as false, and with no column for it the taxable flag stays
        // false.
        assertFalse(acme.isCustomer());
        assertFalse(acme.isTaxablePerson());
        assertEquals(Integer.valueOf(30), acme.getPaymentDueDays());
        assertEquals(new Discount(10).getPercentage(), acme.getMaxDiscount().getPercentage());
        Party beta = parties.get(1);
        assertEquals("Beta", beta.getName());
        assertEquals("789", beta.getTaxNumber());
        assertEquals("Graz", beta.getGeographicAddress().getCity());
        assertEquals("8010", beta.getGeographicAddress().getZipCode());
        // The lowercase "austria" still matches AUSTRIA, and "da" reads as customer.
        assertEquals(Country.AUSTRIA, beta.getGeographicAddress().getCountry());
        assertTrue(beta.isCustomer());
        // Gama has a city and a zip but a blank street, and it still gets the shared EMPTY
        // address.
        assertSame(GeographicAddress.EMPTY, parties.get(2).getGeographicAddress());
        GeographicAddress delta = parties.get(3).getGeographicAddress();
        // "Koper" contains no zip digits, so all of it becomes the city. The unknown "Atlantida"
        // falls back to SLOVENIA.
        assertEquals("", delta.getZipCode());
        assertEquals("Koper", delta.getCity());
        assertEquals(Country.SLOVENIA, delta.getCountry());
    }

    @Test
    void absentNameVatIdAndCityColumnsLeaveThoseFieldsEmpty() throws Exception {
        // Only the street and tax number columns are present. The name and city come out as "", "
        // 123 " is trimmed, and the country defaults to SLOVENIA.
        Party party = new TestSheets.Parties().convertRows(xls(new Object[]{"Naslov", "Davčna številka"},
                new Object[]{"Glavna 1", " 123 "})).get(0);
        assertEquals("", party.getName());
        assertEquals("123", party.getTaxNumber());
        assertEquals("Glavna 1", party.getGeographicAddress().getAddressLine1());
        assertEquals("", party.getGeographicAddress().getCity());
        assertEquals(Country.SLOVENIA, party.getGeographicAddress().getCountry());
    }
}
