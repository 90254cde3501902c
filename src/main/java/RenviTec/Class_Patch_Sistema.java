/*
 * Loads the properties file found by Class_Leitura_Arquivo_LocalBD and caches its jdbc.patch entry
 * in the static field patch, computed once when the class initializes.
 */
package RenviTec;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JOptionPane;

public class Class_Patch_Sistema{
    
    public static String Imagens(){
        Properties p = new Properties();
        try{
            FileInputStream fis = new FileInputStream(Class_Leitura_Arquivo_LocalBD.arquivo);
            p.load(fis);                        
         }catch (IOException ex){            
             JOptionPane.showMessageDialog(null,ex.toString());
        }    
        String Patch = p.getProperty("jdbc.patch");
            // A missing key gives an empty string rather than null. So does an unreadable or
            // unfound file, after its error dialog.
            if ( Patch == null )
            Patch = "";
        return Patch;
    }
        
    public static String patch = Imagens();
    
}
