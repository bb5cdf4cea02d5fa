/*
 * Checks the Google Contacts export and import. One fully filled contact is exported to a sheet
 * whose layout is checked. It is also exported and read back through TestSheets.Contacts and
 * compared field by field. The Č and Š in the names check that non-ASCII text survives both ways.
 */
package si.quasara.importexport.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.junit.jupiter.api.Test;

import si.quasara.importexport.excel.data.GoogleContact;

class GoogleContactsTest {

    /**
     * Every field gets a distinct value, so a swapped column would show up as a wrong value.
     */
    private static GoogleContact contact() {
        GoogleContact contact = new GoogleContact();
        contact.setName("Čedo Šuc");
        contact.setGivenName("Čedo");
        contact.setFamilyName("Šuc");
        contact.setPhone1Type("Mobile");
        contact.setPhone1("041 123 456");
        contact.setPhone2Type("Work");
        contact.setPhone2("01 234 56 78");
        contact.setPhone3Type("Home");
        contact.setPhone3("02 345 67 89");
        return contact;
    }

    @Test
    void exportWritesNineColumns() throws Exception {
        HSSFSheet sheet = TestSheets.exportedSheet(new GoogleContactsExporter(TestSheets.SL),
                Collections.singletonList(contact()));

        assertEquals("Google Contacts", sheet.getSheetName());
        // getLastCellNum is one past the last cell index, so 9 means cells 0 to 8.
        assertEquals(9, sheet.getRow(0).getLastCellNum());
        assertEquals("Phone 3 - Value", sheet.getRow(0).getCell(8).getStringCellValue());
        HSSFRow row = sheet.getRow(1);
        assertEquals("Čedo Šuc", row.getCell(0).getStringCellValue());
        // Index 3 is "Phone 1 - Type", which follows the name, given name and family name.
        assertEquals("Mobile", row.getCell(3).getStringCellValue());
        assertEquals("02 345 67 89", row.getCell(8).getStringCellValue());
    }

    @Test
    void importReadsTheNineFields() throws Exception {
        List<GoogleContact> contacts = TestSheets.exportAndRead(new GoogleContactsExporter(TestSheets.SL),
                Collections.singletonList(contact()), new TestSheets.Contacts());

        GoogleContact contact = contacts.get(0);
        assertEquals("Čedo Šuc", contact.getName());
        assertEquals("Čedo", contact.getGivenName());
        assertEquals("Šuc", contact.getFamilyName());
        assertEquals("Mobile", contact.getPhone1Type());
        assertEquals("041 123 456", contact.getPhone1());
        assertEquals("Work", contact.getPhone2Type());
        assertEquals("01 234 56 78", contact.getPhone2());
        assertEquals("Home", contact.getPhone3Type());
        assertEquals("02 345 67 89", contact.getPhone3());
    }
}
