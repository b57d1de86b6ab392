/* Stand-in for the app's servers: the web app's bundle. It marks the page ready with its language. */
document.querySelector('app-root').setAttribute('data-ready', document.documentElement.lang);
