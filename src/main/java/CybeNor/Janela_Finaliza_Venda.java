/*
 * Closes a fiscal-receipt sale. The static Valor_Venda, Cpf and Cliente must be set before the
 * dialog is built, because the field initialisers and the constructor read Valor_Venda. The user
 * adds one or more payment lines, each kept as a form name plus a comma-decimal value.
 * Finaliza_Venda checks their sum against the total less the discount and calls
 * Fecha_Cupom_Fiscal. Only when the printer status reads 1 does it pass the payment forms, the
 * seller and Ends_Sale = 1 back through Menu_Vendas_Cupom statics and close the dialog.
 */
package CybeNor;

import RenviTec.Class_Conexao_Banco_de_Dados;

import ECF.Class_Calcula_Valor_Imposto_ECF;
import ECF.Class_Funcoes_ECF_Venda;
import ECF.ECF_Bematech;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

//FINALIZA A VENDA DO CUPOM FISCAL: FORMAS DE PAGAMENTO, DESCONTO E VENDEDOR; FECHA O CUPOM NO ECF
public class Janela_Finaliza_Venda extends JDialog {

    private Connection conn = null;
    private Statement stmt = null;
    String databaseURL = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";
    //DADOS DA VENDA (SETADOS PELA TELA DE VENDAS)
    public static Double Valor_Venda = 0.0;
    public static String Cpf;
    public static String Cliente;
    //FORMAS DE PAGAMENTO PROGRAMADAS NO ECF
    private final ArrayList<ImprimeECFFormasPagamento> formas = new ArrayList<>();
    private final DefaultListModel<String> lista = new DefaultListModel<>();
    final JComboBox<String> forma_pagamento = new JComboBox<>(new String[]{"Dinheiro", "Cartao", "Cheque", "PRAZO"});
    /**
     * Starts with the sale total, so a single payment of the full amount needs no typing.
     */
    final JTextField valor_pagamento = new JTextField(Valor(Valor_Venda));
    final JTextField desconto = new JTextField("0,00");
    final JComboBox<String> vendedor = new JComboBox<>();

    //FORMA DE PAGAMENTO E VALOR (COM VIRGULA) IMPRESSOS NO FECHAMENTO DO CUPOM
    public static class ImprimeECFFormasPagamento {

        private final String descricao;
        private final String valor;

        public ImprimeECFFormasPagamento(String descricao, String valor) {
            this.descricao = descricao;
            this.valor = valor;
        }

        public String getDescricao() {
            return descricao;
        }

        public String getValor() {
            return valor;
        }
    }

    public Janela_Finaliza_Venda(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("IBRSOFT_CDV - FINALIZAR VENDA");
        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL, user, password);
            // Fills the seller list from VENDEDORES in name order. If the connection or query
            // fails, the list stays empty but the dialog still opens.
            stmt = conn.createStatement();
            try (ResultSet rs = stmt.executeQuery("SELECT VENDEDOR_NOME FROM VENDEDORES ORDER BY VENDEDOR_NOME")) {
                while (rs.next()) {
                    vendedor.addItem(rs.getString("VENDEDOR_NOME"));
                }
            }
        } catch (ClassNotFoundException | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        // Editable, so a seller missing from VENDEDORES can be typed in. Finaliza_Venda reads the
        // editor text, not the selected item.
        vendedor.setEditable(true);
        JPanel campos = new JPanel(new GridLayout(5, 2, 5, 5));
        campos.add(new JLabel("Total da Venda R$:"));
        campos.add(new JLabel(Valor(Valor_Venda)));
        campos.add(new JLabel("Forma de Pagamento:"));
        campos.add(forma_pagamento);
        campos.add(new JLabel("Valor R$:"));
        campos.add(valor_pagamento);
        campos.add(new JLabel("Desconto R$:"));
        campos.add(desconto);
        campos.add(new JLabel("Vendedor:"));
        campos.add(vendedor);
        JButton incluir = new JButton("Incluir Pagamento");
        incluir.addActionListener(e -> Inclui_Pagamento());
        JButton finalizar = new JButton("Finalizar Venda");
        finalizar.addActionListener(e -> Finaliza_Venda());
        JPanel botoes = new JPanel();
        botoes.add(incluir);
        botoes.add(finalizar);
        getContentPane().add(campos, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(new JList<>(lista)), BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setSize(460, 320);
        setLocationRelativeTo(null);
    }

    /**
     * Formats with two decimals under Locale.US to get a dot, then turns the dot into a comma:
     * 1234.5 becomes "1234,50", with no thousands separator.
     */
    private static String Valor(Double valor) {
        return String.format(Locale.US, "%.2f", valor).replace(".", ",");
    }

    /**
     * Reverses Valor and accepts thousands dots: "1.234,50" loses the dot, the comma becomes a
     * dot, and the result is 1234.5. A dot is therefore never a decimal point, so "12.5" reads as
     * 125.
     */
    private static Double Numero(String valor) {
        return Double.parseDouble(valor.trim().replace(".", "").replace(",", "."));
    }

    void Inclui_Pagamento() {
        try {
            // Parsing and reformatting normalises the value, so "10" is stored and listed as
            // "10,00". Bad text shows the message and adds nothing.
            String valor = Valor(Numero(valor_pagamento.getText()));
            formas.add(new ImprimeECFFormasPagamento((String) forma_pagamento.getSelectedItem(), valor));
            lista.addElement(forma_pagamento.getSelectedItem() + " R$ " + valor);
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null, "INFORME UM VALOR VÁLIDO!");
        }
    }

    void Finaliza_Venda() {
        if (formas.isEmpty()) {
            // With no payment added yet, the current form and value become the only payment, so
            // one click finishes a single-payment sale.
            Inclui_Pagamento();
        }
        Double pago = 0.0;
        for (ImprimeECFFormasPagamento forma : formas) {
            pago += Numero(forma.getValor());
        }
        Double valor_desconto;
        try {
            valor_desconto = Numero(desconto.getText());
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null, "INFORME UM DESCONTO VÁLIDO!");
            return;
        }
        // The 0.001 margin absorbs floating-point error in the sums. A total of 100,00 with a
        // 10,00 discount accepts 90,00 paid and rejects 89,99. Paying more than is due is
        // accepted.
        if (pago < Valor_Venda - valor_desconto - 0.001) {
            JOptionPane.showMessageDialog(null, "O VALOR PAGO É MENOR QUE O VALOR DA VENDA!");
            return;
        }
        //LEI 12.741: VALOR APROXIMADO DOS TRIBUTOS (IBPT)
        Class_Calcula_Valor_Imposto_ECF imposto = new Class_Calcula_Valor_Imposto_ECF();
        // The percentage comes from Porcentagem_Imposto only when valor_total_venda is above zero;
        // otherwise 0,00 is printed.
        String texto = "VAL APROX TRIBUTOS R$ " + Valor(Class_Calcula_Valor_Imposto_ECF.valor_total_impostos)
                + " (" + Valor(Class_Calcula_Valor_Imposto_ECF.valor_total_venda > 0 ? imposto.Porcentagem_Imposto() : 0.0) + "%) FONTE: IBPT";
        StringBuilder descricao = new StringBuilder();
        for (ImprimeECFFormasPagamento forma : formas) {
            // Joins the form names with commas, for example "Dinheiro, Cartao", for
            // Menu_Vendas_Cupom.Forma_Pagamento.
            descricao.append(descricao.length() > 0 ? ", " : "").append(forma.getDescricao());
        }
        new Class_Funcoes_ECF_Venda().Fecha_Cupom_Fiscal(Valor(valor_desconto), texto, formas, Cliente, Cpf);
        // The visible list is emptied whatever the printer answers, while formas keeps its
        // entries.
        lista.clear();
        ECF_Bematech.retornoImpressora();
        // Only a status of 1 from retornaretorno1, read after retornoImpressora, publishes the
        // results and closes the dialog. Any other value leaves the dialog open and Ends_Sale
        // untouched.
        if (ECF_Bematech.retornaretorno1() == 1) {
            Menu_Vendas_Cupom.Forma_Pagamento = descricao.toString();
            Menu_Vendas_Cupom.Vendedor = String.valueOf(vendedor.getEditor().getItem()).trim();
            Menu_Vendas_Cupom.Ends_Sale = 1;
            dispose();
        }
    }
}
