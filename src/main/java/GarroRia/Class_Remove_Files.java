/*
 * Deletes the file at the given path if it exists, without checking whether the deletion worked.
 */
package GarroRia;

import java.io.File;

public class Class_Remove_Files {
    
    public void Remove_Files(String zip){
        File file = new File(zip);
        if (file.exists()){
            file.delete();
        }
    }
}
