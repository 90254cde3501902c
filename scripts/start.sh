#!/usr/bin/env bash
# Starts IBRSOFT CDV: the Firebird database, the SEFAZ stand-in (stubs/servidor_sefaz), then the
# main window Main.Menu_Principal, run from the repository root (where LocalBD.cfg and
# TABELA_NCM.csv are read).
set -e
cd "$(dirname "$0")/.."
scripts/setup-db.sh
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -Djdk.net.hosts.file=stubs/hosts -cp "target/classes:$(cat target/classpath.txt)" \
    servidor_sefaz.Servidor_SEFAZ "$HOME/IBRSOFT_CDV/Servidores.p12" ibrsoft &
trap "kill $! 2>/dev/null" EXIT
java -Duser.language=pt -Duser.country=BR -Dfile.encoding=UTF-8 \
    -Djdk.net.hosts.file=stubs/hosts \
    -cp "target/classes:$(cat target/classpath.txt)" Main.Menu_Principal
