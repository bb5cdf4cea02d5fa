/*
 * The products field is the only state shared between the steps. doImport fills it and main then
 * reads it, so doImport has to finish before the loop and the export run. getLocale supplies the
 * Slovenian locale that the inherited importer asks for. describe turns each product into one text
 * line.
 */
package si.quasara.importexport.example;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import si.quasara.importexport.ImportValidationException;
import si.quasara.importexport.excel.AbstractProductImporter;
import si.quasara.importexport.excel.ProductExporter;
import si.quasara.importexport.excel.data.Price;
import si.quasara.importexport.excel.data.Product;
import si.quasara.importexport.excel.data.StockCalculation;

/**
 * A caller's part and no more: reads the products of the .xls named by the first argument, prints
 * one line per product, and writes them with ProductExporter to the .xls named by the second.
 */
public class ProductsExample extends AbstractProductImporter {
    private List<Product> products;

    @Override
    protected Locale getLocale() {
        return new Locale("sl", "SI");
    }

    @Override
    public void doImport(InputStream inputStream) {
        try {
            // convertRows throws the checked ImportValidationException, which this doImport does
            // not declare. It is rethrown as an unchecked exception that keeps both the message
            // and the cause.
            products = convertRows(inputStream);
        } catch (ImportValidationException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public static void main(String[] args) throws IOException {
        ProductsExample importer = new ProductsExample();
        // The stream is closed in finally, so the file is released even when the import throws; in
        // that case main stops before printing.
        InputStream in = new FileInputStream(args[0]);
        try {
            importer.doImport(in);
        } finally {
            in.close();
        }
        for (Product product : importer.products) {
            System.out.println(describe(product));
        }
        new ProductExporter().exportToExcelFile(new File(args[1]), importer.products);
    }

    private static String describe(Product product) {
        Price price = product.getPrice();
        // Missing optional parts print "-": no group, no price, or a price without a gross or a
        // tax rate. The stock calculation is dereferenced without a check, so every product must
        // have one.
        StringBuilder line = new StringBuilder(product.getName())
                .append("; unit ").append(product.getUnit())
                .append("; group ").append(product.getGroup() == null ? "-" : product.getGroup().getName())
                .append("; price ").append(price == null || price.getBaseGross() == null ? "-" : price.getBaseGross().toBigDecimal())
                .append("; tax rate ").append(price == null || price.getTaxRate() == null ? "-" : price.getTaxRate().getPercentage())
                .append("; stock ").append(product.getStockCalculation().getMethod());
        // Each component is appended after the stock method as ", <quantity> <component name>".
        for (StockCalculation.StockComponent component : product.getStockCalculation().getComponents()) {
            line.append(", ").append(component.getQuantity()).append(' ').append(component.getComponent().getName());
        }
        return line.toString();
    }
}
