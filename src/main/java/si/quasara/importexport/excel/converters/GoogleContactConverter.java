/*
 * Imports and exports contacts as flat rows of nine text values. On import, initCellConverters
 * gives every contact key a StringExcelCellConverter, and handleRow builds a GoogleContact by
 * fetching each key's value with the inherited getFieldValue. toRow goes the other way and writes
 * the nine getters' values into a Row in a fixed order. The keys are bare field names;
 * ExcelGoogleContactConverter supplies the header labels that point at them.
 */
package si.quasara.importexport.excel.converters;

import java.util.Locale;
import java.util.Map;

import si.quasara.importexport.excel.ExcelRow;
import si.quasara.importexport.excel.Row;
import si.quasara.importexport.excel.RowImporterByName;
import si.quasara.importexport.excel.data.GoogleContact;

public class GoogleContactConverter extends RowImporterByName<GoogleContact>
{
    /**
     * initCellConverters, createContact and ExcelGoogleContactConverter all refer to these
     * constants, so changing a value here changes it for all of them at once.
     */
    public static final String NAME = "name";
    public static final String GIVEN_NAME = "given_name";
    public static final String FAMILY_NAME = "family_name";
    public static final String PHONE1_TYPE = "phone1_type";
    public static final String PHONE1 = "phone1";
    public static final String PHONE2_TYPE = "phone2_type";
    public static final String PHONE2 = "phone2";
    public static final String PHONE3_TYPE = "phone3_type";
    public static final String PHONE3 = "phone3";

    public GoogleContactConverter(Locale locale)
    {
        super(locale);
    }

    @Override
    protected void initCellConverters(final Map<String, ExcelCellConverter> cellConvertersByName)
    {
        // "importer_ignore" is not one of the contact keys; its converter always returns null, and
        // createContact never reads it, so a column mapped to it adds nothing to the contact.
        cellConvertersByName.put("importer_ignore", new IgnoreExcelCellConverter(locale));
        // Every converter is built with the importer's locale, so all cells are rendered to text
        // the same way.
        cellConvertersByName.put(NAME, new StringExcelCellConverter(locale));
        cellConvertersByName.put(GIVEN_NAME, new StringExcelCellConverter(locale));
        cellConvertersByName.put(FAMILY_NAME, new StringExcelCellConverter(locale));
        cellConvertersByName.put(PHONE1_TYPE, new StringExcelCellConverter(locale));
        cellConvertersByName.put(PHONE1, new StringExcelCellConverter(locale));
        cellConvertersByName.put(PHONE2_TYPE, new StringExcelCellConverter(locale));
        cellConvertersByName.put(PHONE2, new StringExcelCellConverter(locale));
        cellConvertersByName.put(PHONE3_TYPE, new StringExcelCellConverter(locale));
        cellConvertersByName.put(PHONE3, new StringExcelCellConverter(locale));
    }

    /**
     * Nothing is filtered per row here: every row passed in becomes a new GoogleContact, and the
     * Integer-to-key map is passed on unchanged to each lookup.
     */
    @Override
    public GoogleContact handleRow(final ExcelRow row, final Map<Integer, String> definedColumnTypes)
            throws ConverterException
    {
        return createContact(row, definedColumnTypes);
    }

    /**
     * The String setters rely on each of these keys having a StringExcelCellConverter registered
     * in initCellConverters. Changing one of those converters to another type would break the
     * matching setter here.
     */
    private GoogleContact createContact(final ExcelRow row, final Map<Integer, String> definedColumnTypes)
            throws ConverterException
    {
        GoogleContact contact = new GoogleContact();
        contact.setName(getFieldValue(row, definedColumnTypes, NAME));
        contact.setGivenName(getFieldValue(row, definedColumnTypes, GIVEN_NAME));
        contact.setFamilyName(getFieldValue(row, definedColumnTypes, FAMILY_NAME));
        contact.setPhone1Type(getFieldValue(row, definedColumnTypes, PHONE1_TYPE));
        contact.setPhone1(getFieldValue(row, definedColumnTypes, PHONE1));
        contact.setPhone2Type(getFieldValue(row, definedColumnTypes, PHONE2_TYPE));
        contact.setPhone2(getFieldValue(row, definedColumnTypes, PHONE2));
        contact.setPhone3Type(getFieldValue(row, definedColumnTypes, PHONE3_TYPE));
        contact.setPhone3(getFieldValue(row, definedColumnTypes, PHONE3));

        return contact;
    }

    /**
     * Cells follow the order in which the keys are declared: name, given name, family name, then
     * each phone's type before its value; no header row is written here.
     */
    public Row toRow(final GoogleContact contact)
    {
        Row row = new Row();
        row.addCell(contact.getName());
        row.addCell(contact.getGivenName());
        row.addCell(contact.getFamilyName());
        row.addCell(contact.getPhone1Type());
        row.addCell(contact.getPhone1());
        row.addCell(contact.getPhone2Type());
        row.addCell(contact.getPhone2());
        row.addCell(contact.getPhone3Type());
        row.addCell(contact.getPhone3());

        return row;
    }
}
