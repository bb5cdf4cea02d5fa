/*
 * Turns one spreadsheet row into a Party, and a Party back into a row of cells. handleRow passes
 * straight to createParty, which reads each column by its registered name through the inherited
 * getFieldValue. The Java type each value arrives as is fixed by the converter that
 * initCellConverters puts under that name. The address is built only when the address column holds
 * text; city and zip come from their own columns, or are parsed out of the combined column when
 * the city is blank. toRow writes cells in the order the column constants are declared, with empty
 * cells in the name_2 and city_and_zip_code places.
 */
package si.quasara.importexport.excel.converters;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import si.quasara.importexport.excel.CommonUtils;
import si.quasara.importexport.excel.ExcelRow;
import si.quasara.importexport.excel.Row;
import si.quasara.importexport.excel.RowImporterByName;
import si.quasara.importexport.excel.data.Country;
import si.quasara.importexport.excel.data.GeographicAddress;
import si.quasara.importexport.excel.data.Party;

public abstract class PartyConverter extends RowImporterByName<Party> {

    /**
     * These constants are the column names a sheet must use; each one is a key in
     * initCellConverters and again in the lookups of createParty, so a rename has to hit both.
     */
    public static final String CODE = "code";

    public static final String NAME = "name";

    public static final String NAME_2 = "name_2";

    public static final String ADDRESS_LINE = "address";

    public static final String CITY = "city";

    public static final String ZIP_CODE = "zip_code";

    public static final String CITY_AND_ZIP_CODE = "city_and_zip_code";

    public static final String COUNTRY = "country";

    public static final String PHONE_NUMBER_1 = "phone_1";

    public static final String PHONE_NUMBER_2 = "phone_2";

    public static final String FAX_NUMBER = "fax";

    public static final String EMAIL_ADDRESS_1 = "email_1";

    public static final String EMAIL_ADDRESS_2 = "email_2";

    public static final String WEB_PAGE = "web_page";

    public static final String EMSO = "emso";

    public static final String TAX_NUMBER = "tax_number";

    public static final String VAT_ID = "vat_id";

    public static final String BANK_ACCOUNT_NUMBER = "bank_account";

    public static final String VAT_LIABLE = "vat_liable";

    public static final String MAX_ALLOWED_DEBT = "max_allowed_debt";

    public static final String PAYMENT_DUE_DAYS = "payment_due_days";

    public static final String MAX_DISCOUNT = "max_discount";

    public static final String DESCRIPTION = "description";

    public static final String BRANCH = "branch";

    public static final String REPRESENTATIVE_PERSON_NAME = "representative_person_name";

    public static final String REPRESENTATIVE_PERSON_POSITION = "representative_person_position";

    public static final String CURRENT_POS_SOFTWARE = "current_pos_software";

    public static final String CUSTOMER = "customer";

    public static final String SUPPLIER = "supplier";


    public PartyConverter(Locale locale) {
        super(locale);
    }

    @Override
    public Party handleRow(ExcelRow row, Map<Integer, String> definedColumnTypes) throws ConverterException {
        // Only delegates, so a subclass can change how a Party is built by overriding the
        // protected createParty.
        return createParty(row, definedColumnTypes);

    }

    /**
     * Every column name the importer accepts must be registered here; the converter chosen sets
     * the Java type of each value that createParty reads.
     */
    @Override
    protected void initCellConverters(Map<String, ExcelCellConverter> cellConvertersByName) {
        // A column headed importer_ignore is accepted by name, but nothing in this class reads its
        // value.
        cellConvertersByName.put("importer_ignore", new IgnoreExcelCellConverter(locale));
        cellConvertersByName.put(CODE, new StringExcelCellConverter(locale));
        cellConvertersByName.put(NAME, new StringExcelCellConverter(locale));
        cellConvertersByName.put(NAME_2, new StringExcelCellConverter(locale));
        cellConvertersByName.put(ADDRESS_LINE, new StringExcelCellConverter(locale));
        cellConvertersByName.put(CITY, new StringExcelCellConverter(locale));
        cellConvertersByName.put(ZIP_CODE, new StringExcelCellConverter(locale));
        cellConvertersByName.put(CITY_AND_ZIP_CODE, new StringExcelCellConverter(locale));
        cellConvertersByName.put(COUNTRY, new StringExcelCellConverter(locale));
        cellConvertersByName.put(PHONE_NUMBER_1, new StringExcelCellConverter(locale));
        cellConvertersByName.put(PHONE_NUMBER_2, new StringExcelCellConverter(locale));
        cellConvertersByName.put(FAX_NUMBER, new StringExcelCellConverter(locale));
        cellConvertersByName.put(EMAIL_ADDRESS_1, new StringExcelCellConverter(locale));
        cellConvertersByName.put(EMAIL_ADDRESS_2, new StringExcelCellConverter(locale));
        cellConvertersByName.put(WEB_PAGE, new StringExcelCellConverter(locale));
        cellConvertersByName.put(EMSO, new StringExcelCellConverter(locale));

        cellConvertersByName.put(TAX_NUMBER, new StringExcelCellConverter(locale));
        cellConvertersByName.put(VAT_ID, new StringExcelCellConverter(locale));
        cellConvertersByName.put(BANK_ACCOUNT_NUMBER, new StringExcelCellConverter(locale));

        // VAT_LIABLE, CUSTOMER and SUPPLIER must keep a Boolean converter, because getBooleanValue
        // casts the value to Boolean and any other type would throw ClassCastException in
        // createParty.
        cellConvertersByName.put(VAT_LIABLE, new BooleanExcelCellConverter(locale));
        // getFieldValue infers its return type from the setter that receives it, so the Money,
        // Integer and Discount converters here must match what setMaxAllowedDebt,
        // setPaymentDueDays and setMaxDiscount accept.
        cellConvertersByName.put(MAX_ALLOWED_DEBT, new MoneyExcelCellConverter(locale));
        cellConvertersByName.put(PAYMENT_DUE_DAYS, new IntegerExcelCellConverter(locale));
        cellConvertersByName.put(MAX_DISCOUNT, new DiscountExcelCellConverter(locale));
        cellConvertersByName.put(DESCRIPTION, new StringExcelCellConverter(locale));
        cellConvertersByName.put(BRANCH, new StringExcelCellConverter(locale));
        cellConvertersByName.put(REPRESENTATIVE_PERSON_NAME, new StringExcelCellConverter(locale));
        cellConvertersByName.put(REPRESENTATIVE_PERSON_POSITION, new StringExcelCellConverter(locale));
        cellConvertersByName.put(CURRENT_POS_SOFTWARE, new StringExcelCellConverter(locale));
        cellConvertersByName.put(CUSTOMER, new BooleanExcelCellConverter(locale));
        cellConvertersByName.put(SUPPLIER, new BooleanExcelCellConverter(locale));
    }

    protected Party createParty(ExcelRow row, Map<Integer, String> definedColumnTypes) throws ConverterException {

        // A non-blank VAT id wins over the tax number, and only the winner is stored, as the tax
        // number. Example: tax_number "12345678" with vat_id " SI12345678 " stores "SI12345678".
        String taxNumber = getVatNumberString(getFieldValue(row, definedColumnTypes, TAX_NUMBER),
                getFieldValue(row, definedColumnTypes, VAT_ID));
        // Read before the Party exists and applied only at the end through setTaxablePerson.
        boolean isTaxable = getBooleanValue(getFieldValue(row, definedColumnTypes, VAT_LIABLE));

        // Name and name_2 are joined with one space: "Acme" and "d.o.o." give "Acme d.o.o.". A
        // blank name_2 leaves just the trimmed name. A missing name with name_2 "B" gives " B",
        // with a leading space.
        Party party = new Party(joinTitleMultiStrings(
                getFieldValue(row, definedColumnTypes, NAME),
                getFieldValue(row, definedColumnTypes, NAME_2)
        ));
        party.setTaxNumber(taxNumber);

        String geographicalAddressLine = getFieldValue(row, definedColumnTypes, ADDRESS_LINE);
        // Without address text, the city, zip and country columns are never read, and the party
        // keeps no geographic address.
        if (!CommonUtils.isNullOrEmpty(geographicalAddressLine)) {
            party.setGeographicAddress(getGeographicalAddress(row, definedColumnTypes, geographicalAddressLine));
        }

        party.setCode(getFieldValue(row, definedColumnTypes, CODE));
        party.setDescription(getFieldValue(row, definedColumnTypes, DESCRIPTION));
        party.setMaxAllowedDebt(getFieldValue(row, definedColumnTypes, MAX_ALLOWED_DEBT));
        party.setMaxDiscount(getFieldValue(row, definedColumnTypes, MAX_DISCOUNT));
        party.setPaymentDueDays(getFieldValue(row, definedColumnTypes, PAYMENT_DUE_DAYS));

        party.setEmail(getFieldValue(row, definedColumnTypes, EMAIL_ADDRESS_1));
        party.setEmail2(getFieldValue(row, definedColumnTypes, EMAIL_ADDRESS_2));
        party.setPhoneNumber(getFieldValue(row, definedColumnTypes, PHONE_NUMBER_1));
        party.setPhoneNumber2(getFieldValue(row, definedColumnTypes, PHONE_NUMBER_2));
        party.setWebPage(getFieldValue(row, definedColumnTypes, WEB_PAGE));
        party.setFaxNumber(getFieldValue(row, definedColumnTypes, FAX_NUMBER));
        party.setEmso(getFieldValue(row, definedColumnTypes, EMSO));
        party.setBranch(getFieldValue(row, definedColumnTypes, BRANCH));
        party.setBankAccountNumber(getFieldValue(row, definedColumnTypes, BANK_ACCOUNT_NUMBER));
        party.setCurrentPosSoftware(getFieldValue(row, definedColumnTypes, CURRENT_POS_SOFTWARE));
        party.setRepresentativePersonName(getFieldValue(row, definedColumnTypes, REPRESENTATIVE_PERSON_NAME));
        party.setRepresentativePersonPosition(getFieldValue(row, definedColumnTypes, REPRESENTATIVE_PERSON_POSITION));

        // A null value turns into false, so a party is a customer or supplier only when the cell
        // converts to true.
        party.setCustomer(getBooleanValue(getFieldValue(row, definedColumnTypes, CUSTOMER)));
        party.setSupplier(getBooleanValue(getFieldValue(row, definedColumnTypes, SUPPLIER)));
        party.setTaxablePerson(isTaxable);

        return party;
    }

    private Boolean getBooleanValue(Object value) {
        // A null value becomes false; any other value must already be a Boolean for the cast to
        // pass.
        return value == null ? false : (Boolean) value;
    }

    private GeographicAddress getGeographicalAddress(ExcelRow row, Map<Integer, String> definedColumnTypes, String geographicalAddressLine) throws ConverterException {
        String city = getFieldValue(row, definedColumnTypes, CITY);
        String zipCode = getFieldValue(row, definedColumnTypes, ZIP_CODE);

        // When the city is blank, city and zip are both replaced from city_and_zip_code, so a
        // value in zip_code is then dropped. Example: "1000 Ljubljana" gives zip "1000" and city
        // "Ljubljana".
        if (city == null || city.isEmpty()) {
            ZipCodeAndCity zipCodeAndCity = splitZipCodeAndCity(
                    CommonUtils.coalesce(getFieldValue(row, definedColumnTypes, CITY_AND_ZIP_CODE), ""));
            city = zipCodeAndCity.getCity();
            zipCode = zipCodeAndCity.getZipCode();
        }
        // The country is looked up by the text of the country cell, with Country.SLOVENIA passed
        // as the second argument to getCountryByName; a null cell is passed as "".
        return new GeographicAddress(geographicalAddressLine, "", zipCode, city, "",
                Country.getCountryByName(CommonUtils.coalesce(getFieldValue(row, definedColumnTypes, COUNTRY), ""),
                        Country.SLOVENIA));
    }

    /**
     * The first string is always kept after trimming, a null as empty; later ones are appended
     * after one space only when non-blank, and are not trimmed. Example: ("Acme ", null, "d.o.o.")
     * gives "Acme d.o.o.".
     */
    public static String joinTitleMultiStrings(String... strings){
        StringBuffer name = new StringBuffer();
        int counter = 0;
        for (String string : strings) {
            if (counter == 0) {
                name.append(string == null ? "" : string.trim());
            } else {
                if ((string == null) || (string.trim().length() == 0)) continue;
                name.append(" ").append(string);
            }
            counter++;
        }
        return name.toString();
    }

    /**
     * A null argument counts as blank. Without a VAT id, the tax number is given back trimmed, or
     * null.
     */
    protected String getVatNumberString(String vatNumber, String vatIdNumber) {
        if (vatIdNumber != null && vatIdNumber.trim().length() > 0) {
            return vatIdNumber.trim();
        }
        return vatNumber == null ? null : vatNumber.trim();
    }


    private ZipCodeAndCity splitZipCodeAndCity(String postDataString) {
        // Leading digits become the zip and the rest becomes the city. "  1000  Ljubljana " gives
        // "1000" and "Ljubljana ", keeping the trailing space because the greedy .* takes it
        // before the last \s* can. Text with no leading digit, such as "Ljubljana 1000", does not
        // match, and neither does "", since at least one digit is needed. A cell with a line break
        // also fails, because . does not match it.
        Pattern pattern = Pattern.compile("\\s*([0-9]+)\\s*(.*)\\s*");
        Matcher matcher = pattern.matcher(postDataString);
        if (matcher.matches()) {
            return new ZipCodeAndCity(matcher.group(1), matcher.group(2));
        }
        // Fallback: an empty zip, with the whole trimmed text as the city.
        return new ZipCodeAndCity("", postDataString.trim());
    }

    public Row toRow(Party party) {
        Row row = new Row();

        row.addCell(party.getCode());
        row.addCell(party.getName());
        // Empty cell in the name_2 place; the name cell already holds the joined name.
        row.addCell(null);

        GeographicAddress geographicAddress = party.getGeographicAddress();
        row.addCell(geographicAddress != null ? geographicAddress.getAddressLine1() : null);
        row.addCell(geographicAddress != null ? geographicAddress.getCity() : null);
        row.addCell(geographicAddress != null ? geographicAddress.getZipCode() : null);
        // Empty cell in the city_and_zip_code place, since city and zip were written separately
        // just above.
        row.addCell(null);
        // The country is written by name only when both the address and its country exist.
        row.addCell(geographicAddress != null && geographicAddress.getCountry() != null ? geographicAddress.getCountry().getName() : null);

        row.addCell(party.getPhoneNumber());
        row.addCell(party.getPhoneNumber2());
        row.addCell(party.getFaxNumber());
        row.addCell(party.getEmail());
        row.addCell(party.getEmail2());
        row.addCell(party.getWebPage());
        row.addCell(party.getEmso());
        row.addCell(party.getTaxNumber());
        row.addCell(party.getVatId());
        row.addCell(party.getBankAccountNumber());
        // Booleans go out as Boolean objects, which the Boolean converters read back on import.
        row.addCell(party.isTaxablePerson());
        row.addCell(party.getMaxAllowedDebt());
        row.addCell(party.getPaymentDueDays());
        row.addCell(party.getMaxDiscount());
        row.addCell(party.getDescription());
        row.addCell(party.getBranch());
        row.addCell(party.getRepresentativePersonName());
        row.addCell(party.getRepresentativePersonPosition());
        row.addCell(party.getCurrentPosSoftware());
        row.addCell(party.isCustomer());
        row.addCell(party.isSupplier());

        return row;
    }

    /**
     * Holds the two results of splitZipCodeAndCity. It is a non-static inner class and is used
     * only inside this converter.
     */
    private class ZipCodeAndCity {
        String zipCode;
        String city;

        public ZipCodeAndCity(String zipCode, String city) {
            this.zipCode = zipCode;
            this.city = city;
        }

        public String getZipCode() {
            return zipCode;
        }

        public String getCity() {
            return city;
        }
    }
}
