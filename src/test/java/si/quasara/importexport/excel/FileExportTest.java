/*
 * Exercises the exporters' file output: CSV in a chosen charset for products, parties, users and
 * Google contacts, a failure on an unknown charset, and numbered .xls files. The csv helper writes
 * into JUnit's temporary directory and reads the lines back with the same charset. Names like
 * "Čaj" and "Čedo Šuc" therefore check that the encoding survives the round trip.
 */
package si.quasara.importexport.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import si.quasara.importexport.excel.data.GoogleContact;
import si.quasara.importexport.excel.data.Party;
import si.quasara.importexport.excel.data.Product;
import si.quasara.importexport.excel.data.User;

class FileExportTest {

    /**
     * JUnit creates this directory for the test and deletes it afterwards.
     */
    @TempDir
    Path dir;

    private List<String> csv(AbstractExporter exporter, List items, String charset) throws Exception {
        // Every call writes to the same out.csv, so each call replaces the previous output.
        File file = dir.resolve("out.csv").toFile();
        exporter.exportToCsvFile(file, items, charset);
        return Files.readAllLines(file.toPath(), Charset.forName(charset));
    }

    @Test
    void eachExporterWritesAHeaderLineAndOneLinePerItemInTheGivenCharset() throws Exception {
        Product product = new Product("Čaj");
        product.setSold(true);
        List<String> lines = csv(new ProductExporter(), Arrays.asList(product, new Product("Sok")), "UTF-8");
        // One header line plus one line per item, so two products give three lines.
        assertEquals(3, lines.size());
        assertTrue(lines.get(0).startsWith("Artikel,Enota,Se prodaja,"));
        // The sold flag gives TRUE in the third column, an unset unit shows X, the other flags
        // show FALSE, and the remaining cells are empty.
        assertEquals("Čaj,X,TRUE,,,,,,,FALSE,,,FALSE,,,", lines.get(1));

        Party party = new Party("Acme");
        party.setCustomer(true);
        lines = csv(new PartiesExporter(TestSheets.SL), Collections.singletonList(party), "UTF-8");
        assertEquals(2, lines.size());
        // The first field is written as a quoted empty string. The customer flag is the
        // second-to-last field and the last is FALSE.
        assertEquals("\"\",Acme,,,,,,,,,,,,,,,,,FALSE,,,,,,,,,TRUE,FALSE", lines.get(1));

        User user = new User();
        user.setName("Ana");
        user.setDateOfBirth(new GregorianCalendar(1990, 4, 3).getTime());
        lines = csv(new UsersExporter(TestSheets.SL), Collections.singletonList(user), "UTF-8");
        // The date is written as day.month.year without leading zeros; month index 4 is May, so
        // 1990-05-03 becomes 3.5.1990.
        assertEquals("Ana,,3.5.1990,,,,,,FALSE,,,", lines.get(1));

        GoogleContact contact = new GoogleContact();
        contact.setName("Čedo Šuc");
        // windows-1250 can encode Č and Š, so the name reads back unchanged in that charset.
        lines = csv(new GoogleContactsExporter(TestSheets.SL), Collections.singletonList(contact), "windows-1250");
        assertEquals("Name,Given Name,Family Name,Phone 1 - Type,Phone 1 - Value,Phone 2 - Type,Phone 2 - Value,"
                + "Phone 3 - Type,Phone 3 - Value", lines.get(0));
        assertEquals("Čedo Šuc,,,,,,,,", lines.get(1));
    }

    @Test
    void aCsvExportThatFailsLeavesItsFileClosed() throws Exception {
        File file = dir.resolve("bad.csv").toFile();
        assertThrows(UnsupportedEncodingException.class,
                () -> new ProductExporter().exportToCsvFile(file, Collections.<Product>emptyList(), "no-such-charset"));
        // Lists this process's open descriptors through /proc/self/fd, which Linux provides. None
        // may still point at the file after the failed export.
        for (File open : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(file.getCanonicalFile(), open.getCanonicalFile());
        }
    }

    @Test
    void multipleFilesAreNumberedFromOneInTheWorkingDirectory() throws Exception {
        // These files go to the working directory rather than the temporary one, so the finally
        // block deletes them.
        List<File> files = new ProductExporter().exportToMultipleExcelFiles(Arrays.asList(new Product("Sok")));
        try {
            assertEquals(1, files.size());
            File file = files.get(0);
            assertTrue(file.getName().endsWith("1.xls"));
            assertEquals(new File(System.getProperty("user.dir")), file.getAbsoluteFile().getParentFile());
            FileInputStream in = new FileInputStream(file);
            try {
                // Row 0 of the Artikli sheet is the header, so the first product is in row 1.
                assertEquals("Sok", new HSSFWorkbook(in).getSheet("Artikli").getRow(1).getCell(0).getStringCellValue());
            } finally {
                in.close();
            }
        } finally {
            for (File file : files) {
                file.delete();
            }
        }
        // An empty product list gives an empty list of files.
        assertTrue(new ProductExporter().exportToMultipleExcelFiles(Collections.<Product>emptyList()).isEmpty());
    }
}
