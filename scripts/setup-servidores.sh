#!/usr/bin/env bash
# The TLS certificate of the stand-in servers (stubs/): when missing or older than stubs/hosts,
# makes with keytool ~/IBRSOFT_CDV/Servidores.p12 (password "ibrsoft"), one key named for every
# host of stubs/hosts, and the trust store NFeCacerts (JKS) that the program reads from its
# working folder, trusting that certificate.
# Usage: scripts/setup-servidores.sh   (called by scripts/setup-db.sh)
set -e
cd "$(dirname "$0")/.."
arquivo=$HOME/IBRSOFT_CDV/Servidores.p12
if [ ! -f "$arquivo" ] || [ stubs/hosts -nt "$arquivo" ]; then
    nomes=$(awk '$2 != "localhost" && NF >= 2 {for (i = 2; i <= NF; i++) printf "dns:%s,", $i}' stubs/hosts)
    mkdir -p "$(dirname "$arquivo")"
    rm -f "$arquivo"
    keytool -genkeypair -keystore "$arquivo" -storetype PKCS12 -storepass ibrsoft -alias servidores \
        -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=IBRSOFT CDV servidores locais" \
        -ext "SAN=${nomes}dns:localhost"
fi
if [ ! -f NFeCacerts ] || [ "$arquivo" -nt NFeCacerts ]; then
    rm -f NFeCacerts
    keytool -exportcert -keystore "$arquivo" -storepass ibrsoft -alias servidores -rfc -file "$arquivo.pem"
    keytool -importcert -noprompt -keystore NFeCacerts -storetype JKS -storepass changeit \
        -alias servidores -file "$arquivo.pem"
fi
