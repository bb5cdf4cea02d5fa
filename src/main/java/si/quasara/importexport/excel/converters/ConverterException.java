/*
 * Checked exception that a cell converter throws when it cannot convert a cell's type.
 */
package si.quasara.importexport.excel.converters;

public class ConverterException extends Exception
{
    public ConverterException(String message)
    {
        super(message);
    }
}
