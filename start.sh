#!/usr/bin/env bash
# Starts the program on the bundles that the build laid out in target/ (mvn verify, or mvn package).
# Usage: ./start.sh [workspace folder] [further launcher arguments, such as -console]
# It writes a fresh Equinox configuration for each start and, like Eclipse's native launcher, starts
# the program again when it exits with 23 (IApplication.EXIT_RESTART).
set -u
here=$(cd "$(dirname "$0")" && pwd)
workspace=${1:-$HOME/ralletix-workspace}
[ $# -gt 0 ] && shift
config=$(mktemp -d)
trap 'rm -rf "$config"' EXIT

bundles=
for jar in "$here"/target/runtime/*.jar; do
  case $(basename "$jar") in
    org.apache.felix.scr-*|org.eclipse.equinox.common-*|org.eclipse.equinox.event-*) start=@2:start ;;
    org.eclipse.core.runtime-*) start=@start ;;
    *) start= ;;
  esac
  bundles="$bundles${bundles:+,}reference:file:$jar$start"
done

while :; do
  rm -rf "${config:?}"/*
  printf 'osgi.bundles=%s\nosgi.bundles.defaultStartLevel=4\n' "$bundles" > "$config/config.ini"
  java -Dosgi.framework=file:"$here/target/launcher/org.eclipse.osgi.jar" \
    -jar "$here/target/launcher/org.eclipse.equinox.launcher.jar" -configuration "$config" \
    -data "$workspace" -application com.ralletix.standalone.application -consoleLog "$@"
  code=$?
  [ "$code" -eq 23 ] || exit "$code"
done
