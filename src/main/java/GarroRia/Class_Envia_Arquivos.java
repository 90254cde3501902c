/*
 * Zips the dated folder that Class_Busca_Arquivos fills, and either emails the zip or leaves it on
 * disk. When enviar is true, the zip and the folder are both deleted after the send attempt,
 * whether it worked or not. The method returns true only when the email was sent, or when sending
 * was not asked for. ZIP shows its own I/O errors and returns normally, so the steps after it
 * still run.
 */
package GarroRia;

import IxdeTro.Class_Local_Servidor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

public class Class_Envia_Arquivos {
    
    public boolean Send_Arquivos(String cnpj, String data_inicio, String data_fim, String email, boolean enviar, String pasta) {
        boolean info = false;
        try {
            SimpleDateFormat df_  = new SimpleDateFormat("dd_MM_yyyy");
            Calendar c = new GregorianCalendar();
            Class_Local_Servidor local = new Class_Local_Servidor();
            // The path is rebuilt with today's date. It only matches the folder created by
            // Get_Arquivos if both run on the same day with the same cnpj and pasta.
            File copy = new File(local.Local_Servidor() + pasta  + "/notas_" + cnpj + "_" + df_.format(c.getTime()));
            Janela_GarroRia.INFO = "Criando e compactando a pasta " + copy + "";
            String origem_zip = copy.getPath();
            // The zip sits next to the folder with ".zip" appended, for example
            // ".../notas_<cnpj>_<date>.zip".
            String destino_zip = copy.getPath() + ".zip";
            Class_Zip_Files zip = new Class_Zip_Files();
            zip.ZIP(origem_zip, destino_zip);
            if (enviar) {
                Janela_GarroRia.INFO = "Aguarde... Enviando arquivos " + destino_zip + " para o(s) e-mail(s) " + email + " ...";
                Class_Remove_Files remove_files = new Class_Remove_Files();
                Class_Remove_Dir remove_dir = new Class_Remove_Dir();
                Class_Mail_Contador_Send mail = new Class_Mail_Contador_Send();
                if (mail.EnviaMail(email, destino_zip, data_inicio, data_fim)) {
                    info = true;
                    Janela_GarroRia.INFO = "Arquivo " + destino_zip + " enviado com sucesso para o(s) e-mail(s) " + email + "!";
                    JOptionPane.showMessageDialog(null, "Arquivo " + destino_zip + " criado e enviado para o(s) e-mail(s) " + email + " com sucesso!");
                } else {
                    Janela_GarroRia.INFO = "Falha ao enviar o arquivo " + destino_zip + " para o(s) e-mail(s) " + email + "";
                    JOptionPane.showMessageDialog(null, "Erro! O(s) E-mail(s) não puderam ser enviados, verifique o(s) endereço(s) de destino e seu anti-vírus ou firewall!");
                }
                // Cleanup runs after both outcomes, so a failed send leaves no zip or folder to
                // retry with.
                remove_files.Remove_Files(destino_zip);
                remove_dir.Remove_Dir(copy);
            } else {
                // Without sending, the zip and folder stay on disk for the user.
                info = true;
                Janela_GarroRia.INFO = "Arquivo " + destino_zip + " criado com sucesso...";
                JOptionPane.showMessageDialog(null, "Pronto! Arquivo " + destino_zip + " criado com sucesso!");
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        return info;
    }    
}
