package GarroRia;

import java.io.File;

public class Class_Remove_Dir {

    //APAGA A PASTA COM TODOS OS ARQUIVOS E SUBPASTAS
    public void Remove_Dir(File pasta) {
        // NULL FOR A PLAIN FILE OR A FOLDER THAT CANNOT BE LISTED. THE RECURSION STOPS THERE.
        File[] arquivos = pasta.listFiles();
        if (arquivos != null) {
            for (File arq : arquivos) {
                Remove_Dir(arq);
            }
        }
        // CHILDREN GO FIRST, SINCE A FOLDER IS ONLY REMOVED ONCE EMPTY.
        pasta.delete();
    }
}
