#!/usr/bin/env bash
# The certificate of the Windows store stand-in (stubs/mscapi/SunMSCAPI.java): when missing,
# makes with keytool the PKCS12 it serves, ~/IBRSOFT_CDV/Windows-MY.p12 (password "ibrsoft"),
# holding one e-CNPJ-like certificate (A1, valid for a year) with its key, named after the
# company registered in SYLENIX of the given database (a sample company when none is).
# Usage: scripts/setup-certificado.sh <database file>   (called by scripts/setup-db.sh, which
# exports the login of LocalBD.cfg as usuario and senha)
set -e
arquivo=$HOME/IBRSOFT_CDV/Windows-MY.p12
[ -f "$arquivo" ] && exit 0
empresa=$(echo "SET HEADING OFF; SELECT FIRST 1 EMPRESA_RAZAO || ':' || EMPRESA_CNPJ FROM SYLENIX;" \
    | isql-fb -q -user "$usuario" -password "$senha" "localhost:$1" 2>/dev/null | grep ':' | head -1 || true)
nome=$(echo "${empresa%%:*}" | tr -d ',' | sed 's/^ *//;s/ *$//')
cnpj=$(echo "${empresa#*:}" | tr -cd '0-9')
[ -n "$nome" ] && [ ${#cnpj} -eq 14 ] || { nome="IBRSOFT CDV PECAS LTDA"; cnpj=11222333000181; }
mkdir -p "$(dirname "$arquivo")"
keytool -genkeypair -keystore "$arquivo" -storetype PKCS12 -storepass ibrsoft -alias "$nome:$cnpj" \
    -keyalg RSA -keysize 2048 -sigalg SHA256withRSA -validity 365 \
    -dname "CN=$nome:$cnpj, OU=Certificado PJ A1, O=ICP-Brasil, C=BR"
echo "Certificado digital criado em $arquivo ($nome:$cnpj)"
