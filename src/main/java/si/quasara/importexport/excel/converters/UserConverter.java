/*
 * Maps spreadsheet rows to User objects and back again. initCellConverters binds each column key
 * to a converter: a date converter for the birth date, a boolean converter for foreign citizenship
 * and text for the rest. handleRow passes the row to createUser, which reads each field by key and
 * builds a GeographicAddress only when an address line is present. toRow writes the user's values
 * into a Row in a fixed order and leaves the address cells null when the user has no address. The
 * class is abstract, so a subclass is needed to use it.
 */
package si.quasara.importexport.excel.converters;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

import si.quasara.importexport.excel.CommonUtils;
import si.quasara.importexport.excel.ExcelRow;
import si.quasara.importexport.excel.Row;
import si.quasara.importexport.excel.RowImporterByName;
import si.quasara.importexport.excel.data.GeographicAddress;
import si.quasara.importexport.excel.data.User;

public abstract class UserConverter extends RowImporterByName<User> {

	/**
	 * Column keys: each string registers a converter and is later used to read the field, so the
	 * two must stay in sync.
	 */
	public static final String	NAME				= "name";
	public static final String	SURNAME				= "surname";
	public static final String	DATE_OF_BIRTH		= "date_of_birth";
	public static final String	EMSO				= "emso";
	public static final String	TAX_NUMBER			= "tax_number";
	public static final String	ADDRESS_LINE		= "address_line";
	public static final String	CITY				= "city";
	public static final String	ZIP_CODE			= "zip_code";
	public static final String	FOREIGN_CITIZEN		= "foreign_citizen";
	public static final String	USERNAME			= "username";
	public static final String	PASSWORD			= "password";
	public static final String	PUBLIC_NAME			= "public_name";

	public UserConverter(Locale locale) {
		super(locale);
	}

	@Override
	protected void initCellConverters(Map<String, ExcelCellConverter> cellConvertersByName) {
		cellConvertersByName.put("importer_ignore", new IgnoreExcelCellConverter(locale));
		cellConvertersByName.put(NAME, new StringExcelCellConverter(locale));
		cellConvertersByName.put(SURNAME, new StringExcelCellConverter(locale));
		cellConvertersByName.put(DATE_OF_BIRTH, new DateExcelCellConverter(locale));
		cellConvertersByName.put(EMSO, new StringExcelCellConverter(locale));
		cellConvertersByName.put(TAX_NUMBER, new StringExcelCellConverter(locale));
		cellConvertersByName.put(ADDRESS_LINE, new StringExcelCellConverter(locale));
		cellConvertersByName.put(CITY, new StringExcelCellConverter(locale));
		cellConvertersByName.put(ZIP_CODE, new StringExcelCellConverter(locale));
		cellConvertersByName.put(FOREIGN_CITIZEN, new BooleanExcelCellConverter(locale));
		cellConvertersByName.put(USERNAME, new StringExcelCellConverter(locale));
		cellConvertersByName.put(PASSWORD, new StringExcelCellConverter(locale));
		cellConvertersByName.put(PUBLIC_NAME, new StringExcelCellConverter(locale));
	}

	@Override
	public User handleRow(ExcelRow row, Map<Integer, String> definedColumnTypes) throws ConverterException {
		return createUser(row, definedColumnTypes);
	}

	/**
	 * Protected, unlike the service point builder, so a subclass can override or extend how a User
	 * is built.
	 */
	protected User createUser(ExcelRow row, Map<Integer, String> definedColumnTypes) throws ConverterException {
		User user = new User();
		user.setName(getFieldValue(row, definedColumnTypes, NAME));
		user.setSurname(getFieldValue(row, definedColumnTypes, SURNAME));
		user.setDateOfBirth(getFieldValue(row, definedColumnTypes, DATE_OF_BIRTH));
		user.setTaxNumber(getFieldValue(row, definedColumnTypes, TAX_NUMBER));
		user.setEmso(getFieldValue(row, definedColumnTypes, EMSO));
		String geographicalAddressLine = getFieldValue(row, definedColumnTypes, ADDRESS_LINE);
		// City and zip code are read only in this branch, so they are dropped when the address
		// line is empty or missing.
		if(!CommonUtils.isNullOrEmpty(geographicalAddressLine)){
			user.setGeographicAddress(getGeographicalAddress(row, geographicalAddressLine, definedColumnTypes));
		}
		user.setUsername(getFieldValue(row, definedColumnTypes, USERNAME));
		user.setPassword(getFieldValue(row, definedColumnTypes, PASSWORD));
		user.setPublicName(getFieldValue(row, definedColumnTypes, PUBLIC_NAME));
		user.setForeignCitizen(getFieldValue(row, definedColumnTypes, FOREIGN_CITIZEN));
		return user;
	}

	private GeographicAddress getGeographicalAddress(ExcelRow row, String geographicalAddressLine,
			Map<Integer, String> definedColumnTypes) throws ConverterException {
		String city = getFieldValue(row, definedColumnTypes, CITY);
		String zipCode = getFieldValue(row, definedColumnTypes, ZIP_CODE);
		// Only the address line, zip code and city come from the row. Note that zipCode is passed
		// before city, and the other arguments are fixed as empty strings and null.
		return new GeographicAddress(geographicalAddressLine, "", zipCode, city, "", null);
	}

	/**
	 * The export order is name, surname, birth date, EMSO, tax number, address line, city, zip,
	 * foreign citizen, username, password and public name. Here EMSO comes before tax number and
	 * city before zip, so a sheet made this way relies on import by column name, not by position.
	 */
	public Row toRow(User user){
		Row row = new Row();
		row.addCell(user.getName());
		row.addCell(user.getSurname());
		row.addCell(user.getDateOfBirth());
		row.addCell(user.getEmso());
		row.addCell(user.getTaxNumber());
		GeographicAddress geographicAddress = user.getGeographicAddress();
		// Each address part is checked separately, so a user without an address still yields three
		// cells and the column count stays the same.
		row.addCell(geographicAddress != null ? geographicAddress.getAddressLine1() : null);
		row.addCell(geographicAddress != null ? geographicAddress.getCity() : null);
		row.addCell(geographicAddress != null ? geographicAddress.getZipCode() : null);
		row.addCell(user.isForeignCitizen());
		row.addCell(user.getUsername());
		row.addCell(user.getPassword());
		row.addCell(user.getPublicName());
		return row;
	}

}
