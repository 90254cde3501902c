/*
 * Feeds a Vector of inventory rows to JasperReports as a JRDataSource. The engine calls next to
 * move to each row and then getFieldValue for each field, which is answered from the current row.
 */
package Relatorios;

import java.util.Iterator;
import java.util.Vector;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public class Class_Relatorio_Registro_Inventario_Fields implements JRDataSource {

    private final Iterator<Class_Relatorio_Registro_Inventario_Data_Set> iterator;
    private Class_Relatorio_Registro_Inventario_Data_Set cursor;

    /**
     * Only an iterator is kept, so the rows can be walked once, and changing the Vector
     * structurally during a fill breaks the iterator.
     */
    public Class_Relatorio_Registro_Inventario_Fields(Vector<Class_Relatorio_Registro_Inventario_Data_Set> cliente) {
        iterator = cliente.iterator();
    }

    @Override
    public boolean next() throws JRException {
        // It returns false once the rows run out, and cursor then keeps the last row. For an empty
        // Vector, the first call returns false and the report has no detail rows.
        boolean retorno = iterator.hasNext();
        if(retorno) {
            cursor = iterator.next();
        }
        return retorno;
    }
    @Override
    public Object getFieldValue(JRField nome) throws JRException {
        // Relies on next having returned true first; until then cursor is null.
        Class_Relatorio_Registro_Inventario_Data_Set cliente = cursor;

        if(nome.getName().equals("CODIGO")) {
            return(cliente.getCODIGO());
        }else if(nome.getName().equals("DESCRICAO")) {
            return(cliente.getDESCRICAO());
        }else if(nome.getName().equals("TIPO")) {
            return(cliente.getTIPO());
        }else if(nome.getName().equals("VALOR")) {
            return(cliente.getVALOR());
        }
        else if(nome.getName().equals("QUANTIDADE")) {
            return(cliente.getQUANTIDADE());
        }
        // Field names are matched exactly and case-sensitively, so any other name, such as
        // "codigo", yields null.
        return null;
    }
}
