#!/usr/bin/env bash
# Firebird for IBRSOFT CDV: installs Debian's firebird3.0-server when missing, starts it,
# sets the SYSDBA password the program uses (jdbc.password), creates the database file when
# missing and applies scripts/schema.sql (the tables TorneNor does not create); then makes the
# certificate of the Windows store stand-in when missing (scripts/setup-certificado.sh) and the
# TLS certificate of the stand-in servers with NFeCacerts (scripts/setup-servidores.sh).
# Usage: scripts/setup-db.sh [database file]   (default: the file named in LocalBD.cfg)
set -e
cd "$(dirname "$0")/.."
banco=${1:-$(sed -n 's|^jdbc.url=jdbc:firebirdsql://localhost:3050/\([^?]*\).*|\1|p' LocalBD.cfg)}
usuario=$(sed -n 's/^jdbc.user=//p' LocalBD.cfg)
senha=$(sed -n 's/^jdbc.password=//p' LocalBD.cfg)
export usuario senha

if ! command -v isql-fb >/dev/null; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq firebird3.0-server >/dev/null
fi
if ! pgrep -x firebird >/dev/null; then
    service firebird3.0 start >/dev/null
    for i in $(seq 30); do (echo > /dev/tcp/127.0.0.1/3050) 2>/dev/null && break; sleep 1; done
fi

if ! gsec -user "$usuario" -password "$senha" -display "$usuario" >/dev/null 2>&1; then
    . /etc/firebird/3.0/SYSDBA.password
    gsec -user sysdba -password "$ISC_PASSWORD" -modify "$usuario" -pw "$senha"
    sed -i "s/^ISC_PASSWORD=.*/ISC_PASSWORD=\"$senha\"/" /etc/firebird/3.0/SYSDBA.password
fi

if [ ! -f "$banco" ]; then
    mkdir -p "$(dirname "$banco")"
    chown firebird:firebird "$(dirname "$banco")" 2>/dev/null || true
    echo "CREATE DATABASE 'localhost:$banco' USER '$usuario' PASSWORD '$senha' DEFAULT CHARACTER SET UTF8;" \
        | isql-fb -q
    isql-fb -q -user "$usuario" -password "$senha" "localhost:$banco" -i scripts/schema.sql
fi

scripts/setup-certificado.sh "$banco"
scripts/setup-servidores.sh
