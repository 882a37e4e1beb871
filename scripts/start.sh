#!/usr/bin/env bash
# Starts the app under Robolectric with the backend stand-in running (the test class AppStart) and
# writes what the screen shows: app/target/screens/01-start.png (the consent dialog) and
# 02-home.png (HOME after agreeing). The reactor builds libs and the stand-ins first.
set -euo pipefail
cd "$(dirname "$0")/.."
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
if [ ${#need[@]} -gt 0 ]; then
  apt-get install -y "${need[@]}" || { apt-get update && apt-get install -y "${need[@]}"; }
fi
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "$@"
echo "screens:"
ls -1 "$PWD"/app/target/screens/*.png
