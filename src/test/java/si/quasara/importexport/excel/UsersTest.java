/*
 * Checks the users exporter and importer, both with the Slovenian locale. The export is checked
 * cell by cell on a twelve-column sheet. A full round trip must return every field, and a
 * hand-built sheet covers a date of birth given as text and an empty address.
 */
package si.quasara.importexport.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static si.quasara.importexport.excel.TestSheets.xls;

import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.DateUtil;
import org.junit.jupiter.api.Test;

import si.quasara.importexport.excel.data.GeographicAddress;
import si.quasara.importexport.excel.data.User;

class UsersTest {

    /**
     * GregorianCalendar counts months from zero, and its time is midnight in the default zone.
     * That lets the value survive the trip through an Excel date cell and compare equal.
     */
    private static final Date BIRTH = new GregorianCalendar(1990, 4, 3).getTime();

    private static User user() {
        User user = new User();
        user.setName("Ana");
        user.setSurname("Žagar");
        user.setDateOfBirth(BIRTH);
        user.setEmso("0305990505123");
        user.setTaxNumber("12345678");
        // Only the street, zip code and city are set. The other address parts are empty strings or
        // null.
        user.setGeographicAddress(new GeographicAddress("Glavna 1", "", "1000", "Ljubljana", "", null));
        user.setForeignCitizen(true);
        user.setUsername("ana");
        user.setPassword("geslo");
        user.setPublicName("Ana Ž.");
        return user;
    }

    @Test
    void exportWritesTwelveColumnsWithTheDateOfBirthAsADateCell() throws Exception {
        HSSFSheet sheet = TestSheets.exportedSheet(new UsersExporter(TestSheets.SL), Collections.singletonList(user()));

        assertEquals("Uporabniki", sheet.getSheetName());
        assertEquals(12, sheet.getRow(0).getLastCellNum());
        HSSFRow row = sheet.getRow(1);
        assertEquals(12, row.getLastCellNum());
        // The date of birth must be a date-formatted numeric cell, not text.
        assertTrue(DateUtil.isCellDateFormatted(row.getCell(2)));
        assertEquals(BIRTH, row.getCell(2).getDateCellValue());
        // In the export the city comes before the zip code, at 6 and 7.
        assertEquals("Ljubljana", row.getCell(6).getStringCellValue());
        assertEquals("1000", row.getCell(7).getStringCellValue());
        assertTrue(row.getCell(8).getBooleanCellValue());
        assertEquals("Ana Ž.", row.getCell(11).getStringCellValue());
    }

    @Test
    void importReadsAllTwelveColumnsAndADateOfBirthWrittenAsText() throws Exception {
        List<User> users = TestSheets.exportAndRead(new UsersExporter(TestSheets.SL), Collections.singletonList(user()),
                new TestSheets.Users());
        User user = users.get(0);
        assertEquals("Ana", user.getName());
        assertEquals("Žagar", user.getSurname());
        assertEquals(BIRTH, user.getDateOfBirth());
        assertEquals("0305990505123", user.getEmso());
        assertEquals("12345678", user.getTaxNumber());
        assertEquals("Glavna 1", user.getGeographicAddress().getAddressLine1());
        assertEquals("Ljubljana", user.getGeographicAddress().getCity());
        assertEquals("1000", user.getGeographicAddress().getZipCode());
        assertTrue(user.isForeignCitizen());
        assertEquals("ana", user.getUsername());
        assertEquals("geslo", user.getPassword());
        assertEquals("Ana Ž.", user.getPublicName());

        // Only four labelled columns are given. The date of birth is text in day.month.year form
        // and must read as the same date as the date cell.
        users = new TestSheets.Users().convertRows(xls(new Object[]{"Ime", "Datum rojstva", "Nerezident", "Naslov"},
                new Object[]{"Bor", "03.05.1990", "ne", ""}));
        assertEquals(BIRTH, users.get(0).getDateOfBirth());
        // An empty address cell gives no address object at all, not one with empty parts.
        assertNull(users.get(0).getGeographicAddress());
    }
}
