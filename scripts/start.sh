#!/usr/bin/env bash
# Starts IBRSOFT CDV: the Firebird database, then the main window Main.Menu_Principal,
# run from the repository root (where LocalBD.cfg and TABELA_NCM.csv are read).
set -e
cd "$(dirname "$0")/.."
scripts/setup-db.sh
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
# stand-ins (stubs/), stopped when the program ends: viacep.com.br, the GID service, SEFAZ
java -cp "target/classes:$(cat target/classpath.txt)" viacep.Servidor_ViaCEP stubs/viacep/ceps.csv &
pids=$!
java -Djdk.net.hosts.file=stubs/hosts -cp "target/classes:$(cat target/classpath.txt)" \
    servidor_gid.Servidor_GID "$HOME/IBRSOFT_CDV/Servidores.p12" ibrsoft &
pids="$pids $!"
java -Djdk.net.hosts.file=stubs/hosts -cp "target/classes:$(cat target/classpath.txt)" \
    servidor_sefaz.Servidor_SEFAZ "$HOME/IBRSOFT_CDV/Servidores.p12" ibrsoft &
pids="$pids $!"
trap "kill $pids 2>/dev/null" EXIT
java -Duser.language=pt -Duser.country=BR -Dfile.encoding=UTF-8 \
    -Djdk.net.hosts.file=stubs/hosts \
    -cp "target/classes:$(cat target/classpath.txt)" Main.Menu_Principal
