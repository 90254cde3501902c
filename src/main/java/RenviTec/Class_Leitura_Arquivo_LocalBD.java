/*
 * Finds the LocalBD.cfg configuration file once, when the class initializes, and exposes its path
 * in the static field arquivo.
 */
package RenviTec;

import java.io.File;

public class Class_Leitura_Arquivo_LocalBD {
    
    
    public static String Arquivo(){                
    //VERIFICANDO SO - WINOWS OU LINUX
        String local = "";
        File file_windows = new File("LocalBD.cfg");
        File file_linux = new File(System.getProperty("user.home"), "IBRSOFT_CDV/LocalBD.cfg");                       
                
                // The copy in the working directory wins over the one in the IBRSOFT_CDV folder
                // under the user's home. If neither exists, the result is an empty string.
                if(file_windows.exists()){
                    local = "LocalBD.cfg";                    
                }else if(file_linux.exists()){
                    local = file_linux.getPath();
                }
            
            return local;
        }
        
    
        public static String arquivo = Arquivo();
    
}
