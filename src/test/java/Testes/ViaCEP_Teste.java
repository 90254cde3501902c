package Testes;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import viacep.Servidor_ViaCEP;

/**
 * Starts the viacep.com.br stand-in (stubs/viacep) on port 80 once per test run, as
 * scripts/start.sh does for the program; stubs/hosts sends viacep.com.br to it.
 */
public final class ViaCEP_Teste {

    private static boolean iniciado = false;

    private ViaCEP_Teste() {
    }

    public static synchronized void Iniciar() throws IOException {
        if (!iniciado) {
            try {
                Servidor_ViaCEP.Iniciar(new File(Banco_Teste.PROJETO, "stubs/viacep/ceps.csv").toPath(), 80);
            } catch (BindException e) {
                //UM STAND-IN JA ESTA RESPONDENDO NA PORTA 80
            }
            // Set even after a BindException, so the start is not tried again.
            iniciado = true;
        }
    }
}
