#!/usr/bin/env bash
# Starts IBRSOFT CDV: the Firebird database, then the main window Main.Menu_Principal,
# run from the repository root (where LocalBD.cfg and TABELA_NCM.csv are read).
set -e
cd "$(dirname "$0")/.."
scripts/setup-db.sh
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
# stand-in of viacep.com.br (stubs/viacep), stopped when the program ends
java -cp "target/classes:$(cat target/classpath.txt)" viacep.Servidor_ViaCEP stubs/viacep/ceps.csv &
trap "kill $! 2>/dev/null" EXIT
java -Duser.language=pt -Duser.country=BR -Dfile.encoding=UTF-8 \
    -Djdk.net.hosts.file=stubs/hosts \
    -cp "target/classes:$(cat target/classpath.txt)" Main.Menu_Principal
